package com.melrovel.lvke.bean;

/**
 * Event asking screens to refresh the device data. It carries no data.
 */
public class RefreshBean {
}
