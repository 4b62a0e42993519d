/*
 * Binds video entries to rows showing the title and the duration text exactly as read from JSON;
 * img and url are not used for display.
 */
package com.tordarel.examination.xfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mkhjd.zhongsheng.jiaoyu.R
import com.tordarel.examination.xfour.entity.VideoModel

class VideoAdapter(data: MutableList<VideoModel>) : BaseQuickAdapter<VideoModel, BaseViewHolder>(R.layout.item_video, data) {
    override fun convert(holder: BaseViewHolder, item: VideoModel) {
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_duration, item.duration)
    }
}
