package com.melrovel.lvke.bean;

/**
 * Event asking appointment screens to reload. It carries no data.
 */
public class RefreshData {
}
