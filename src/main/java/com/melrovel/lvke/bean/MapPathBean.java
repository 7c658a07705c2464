package com.melrovel.lvke.bean;

/**
 * Element type of the path views' path lists. The views only hold such lists, so it has no
 * members.
 */
public class MapPathBean {
}
