/*
 * Names four movement directions and a stop value, carrying no data.
 */
package com.melrovel.lvke.enums;

public enum MoveEnum {
    MoveForward,
    MoveBackward,
    MoveLeft,
    MoveRight,
    stop,
}
