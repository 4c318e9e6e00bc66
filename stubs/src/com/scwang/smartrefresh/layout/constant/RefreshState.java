// Stand-in for SmartRefreshLayout 1.x's RefreshState (not served): only the type is used.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
}
