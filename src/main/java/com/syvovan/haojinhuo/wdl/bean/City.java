/*
 * Carries a picked province, city and district between Android components through Parcelable.
 * writeToParcel writes the three strings in that order and the Parcel constructor reads them back
 * in the same order, so the two must change together or the fields will swap.
 */
package com.syvovan.haojinhuo.wdl.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked region: province, city and district.
 */
public class City implements Parcelable {

    private String province;
    private String city;
    private String district;

    public City() {
    }

    /**
     * Reads in the order writeToParcel writes; a null string written there comes back as null.
     */
    protected City(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    /**
     * No file descriptors are held, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
