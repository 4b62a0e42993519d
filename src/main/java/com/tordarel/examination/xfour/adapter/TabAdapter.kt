/*
 * Binds home tab entries to rows that show only the tab name; the tab's json file name is not
 * displayed.
 */
package com.tordarel.examination.xfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mkhjd.zhongsheng.jiaoyu.R
import com.tordarel.examination.xfour.entity.TabModel

class TabAdapter(data: MutableList<TabModel>) : BaseQuickAdapter<TabModel, BaseViewHolder>(R.layout.item_tab, data) {
    override fun convert(holder: BaseViewHolder, item: TabModel) {
        holder.setText(R.id.tv_name, item.name)
    }
}
