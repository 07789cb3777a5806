package com.torderel.minicashbox.model;

import java.util.ArrayList;

/**
 * 含有区域的地址model
 *
 * 一级地址 { id,name} 二级城市 { id,name } 三级区县 { id,name } 四级街道 { id,name }
 *
 */
@SuppressWarnings("serial")
public class BiggerAreaModel extends AreaModel {
    /**
     * Holds the child regions one level down, and is null until assigned.
     */
    public ArrayList<BiggerAreaModel> regionList;
    /**
     * Defaults to the char value zero until assigned.
     */
    public char firstLetterAtFirstChinese;
    public String firstLetterForAllChinese;
}
