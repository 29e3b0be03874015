/*
 * Runs a three-step region picker over a list parsed from a bundled JSON asset. Two fields hold
 * the progress: with province null the provinces are listed, with only city null the cities, and
 * with both set the districts. A tap fills the next field or, on the district step, returns the
 * region and closes. back() and the hardware back key undo one step at a time, and onCreate may
 * preset both fields from the incoming region.
 */
package com.syvovan.haojinhuo.wdl.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.syvovan.haojinhuo.R;
import com.syvovan.haojinhuo.wdl.bean.City;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区: province, then city, then district, from assets/city.json. The picked region goes back
 * under result code 8 as the Parcelable City "city". The "city" extra is the current region: when
 * it names a known province and city, the picker starts on that city's districts.
 */
public class CitySelectActivity extends BaseActivity {

    /**
     * Sent as the result code itself rather than RESULT_OK, so callers compare the result code
     * against 8.
     */
    private static final int RESULT_CITY = 8;

    private TextView tvselected;
    private ListView lvcity;
    private List<ProvinceBean> provinces;
    private ProvinceBean province;
    private CityBean city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        initView();
        provinces = readCities();
        // Null when the caller passes no current region; the picker then starts at the province
        // list.
        City current = getIntent().getParcelableExtra("city");
        if (current != null) {
            // Both names must match: a known province with an unknown city sets neither field, and
            // the picker starts at the provinces. If several entries match, the last one wins.
            for (ProvinceBean p : provinces) {
                if (p.getName().equals(current.getProvince())) {
                    for (CityBean c : p.getCity()) {
                        if (c.getName().equals(current.getCity())) {
                            province = p;
                            city = c;
                        }
                    }
                }
            }
        }
        showList();
    }

    @Override
    protected void initNet() {

    }

    private void initView() {
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvselected = (TextView) findViewById(R.id.tv_selected);
        lvcity = (ListView) findViewById(R.id.lv_city);
        tvTitle.setText("选择地区");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        lvcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same list that showList built for this step,
                // because both branch on the same two fields.
                if (province == null) {
                    province = provinces.get(position);
                    showList();
                } else if (city == null) {
                    city = province.getCity().get(position);
                    showList();
                } else {
                    // Last step: the district is the tapped entry of the city's area list,
                    // returned beside the province and city names.
                    City result = new City();
                    result.setProvince(province.getName());
                    result.setCity(city.getName());
                    result.setDistrict(city.getArea().get(position));
                    Intent data = new Intent();
                    data.putExtra("city", result);
                    setResult(RESULT_CITY, data);
                    finish();
                }
            }
        });
    }

    /** Lists the names of the current step: provinces, the cities of province, or the districts of city. */
    private void showList() {
        List<String> names = new ArrayList<>();
        if (province == null) {
            for (ProvinceBean p : provinces) {
                names.add(p.getName());
            }
            tvselected.setText("请选择省份");
        } else if (city == null) {
            for (CityBean c : province.getCity()) {
                names.add(c.getName());
            }
            tvselected.setText(province.getName());
        } else {
            names.addAll(city.getArea());
            tvselected.setText(province.getName() + " " + city.getName());
        }
        // A new adapter per step replaces the previous step's list.
        lvcity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /** One step back; from the province list the screen closes without a result. */
    private void back() {
        // Clears the deepest set field first: districts go back to cities, cities to provinces,
        // and only the province list closes.
        if (city != null) {
            city = null;
            showList();
        } else if (province != null) {
            province = null;
            showList();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed so it never closes the screen while a step can still be undone.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private List<ProvinceBean> readCities() {
        try {
            // The asset is read and parsed in full on each create.
            InputStream in = getAssets().open("city.json");
            Reader reader = new InputStreamReader(in, "UTF-8");
            try {
                // Gson fills ProvinceBean and CityBean by field name, so the JSON keys must be
                // name, city and area.
                return gson.fromJson(reader, new TypeToken<List<ProvinceBean>>() {
                }.getType());
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // A missing or unreadable asset ends creation with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A province of assets/city.json with its cities.
     */
    public static class ProvinceBean {

        private String name;
        private List<CityBean> city;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }
    }

    /**
     * A city with its districts.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
