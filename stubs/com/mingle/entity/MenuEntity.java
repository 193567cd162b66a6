// Stand-in for AndroidSweetSheet's MenuEntity: one item of a SweetSheet menu.
package com.mingle.entity;

public class MenuEntity {
    public String title;
    public int titleColor;
}
