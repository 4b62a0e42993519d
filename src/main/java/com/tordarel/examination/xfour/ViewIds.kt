package com.tordarel.examination.xfour

import com.mkhjd.zhongsheng.jiaoyu.R

typealias ViewIds = R.id
