package com.melrovel.lvke.bean;

/**
 * Event posted when the notification setting changes. It carries no data.
 */
public class NotifyEvent {
}
