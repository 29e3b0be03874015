package com.syvovan.haojinhuo.wdl.bean;

/**
 * Parsed from the share-images answer (turnImg); no field is read, the images are fetched again.
 */
public class ShopImgEntity {

}
