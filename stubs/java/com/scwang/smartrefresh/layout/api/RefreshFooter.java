// Stand-in for SmartRefreshLayout v1 RefreshFooter: marks the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
