/*
 * Wraps one boolean lock flag that can be changed after construction through setChildLock.
 */
package com.melrovel.lvke.bean;

public class ChildLockBean {
    private boolean isChildLock;

    public ChildLockBean(boolean isChildLock) {
        this.isChildLock = isChildLock;
    }

    public boolean isChildLock() {
        return isChildLock;
    }

    public void setChildLock(boolean childLock) {
        isChildLock = childLock;
    }
}
