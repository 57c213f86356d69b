/*
 * Two lookups a MultiItemCommonAdapter uses: view type for a position and its item, then layout id
 * for a view type. The same type must always give the same layout, because holders of one type are
 * reused for any item of that type.
 */
package com.zenlador.es.student.common.base.BaseAdapter.recyclerview;

/**
 * 多类型列表：位置/数据 → 类型，类型 → 布局
 */
public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
