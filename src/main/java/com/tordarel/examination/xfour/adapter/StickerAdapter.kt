/*
 * Binds a list of drawable resource ids to rows that each show one image; the ids come from the
 * caller.
 */
package com.tordarel.examination.xfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mkhjd.zhongsheng.jiaoyu.R

// Outfit pictures, by drawable id.
class StickerAdapter(data: MutableList<Int>) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_sticker, data) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setImageResource(R.id.iv_sticker, item)
    }
}
