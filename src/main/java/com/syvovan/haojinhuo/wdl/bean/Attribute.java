package com.syvovan.haojinhuo.wdl.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of a goods' attributes for the tag picker, and those of them that cannot be chosen.
 */
public class Attribute {

    public List<String> aliasName = new ArrayList<>();
    /** Attribute names out of stock; shown greyed. */
    public List<String> FailureAliasName = new ArrayList<>();
}
