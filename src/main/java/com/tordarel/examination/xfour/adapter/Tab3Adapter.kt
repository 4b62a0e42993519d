/*
 * Binds practice-type rows, showing the title and progress as done/count, for example 2/2 once
 * both questions of a type are answered. The constructor takes no data, so rows are supplied
 * later.
 */
package com.tordarel.examination.xfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mkhjd.zhongsheng.jiaoyu.R
import com.tordarel.examination.xfour.entity.Tab3Model

class Tab3Adapter : BaseQuickAdapter<Tab3Model, BaseViewHolder>(R.layout.item_tab3) {
    override fun convert(holder: BaseViewHolder, item: Tab3Model) {
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_count, "${item.done}/${item.count}")
    }
}
