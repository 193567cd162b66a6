// Stand-in for MaterialRefreshLayout's MaterialRefreshListener: told when the list is to be reloaded or extended.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public abstract void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
