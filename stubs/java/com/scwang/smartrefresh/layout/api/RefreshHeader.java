// Stand-in for SmartRefreshLayout v1 RefreshHeader: marks the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
