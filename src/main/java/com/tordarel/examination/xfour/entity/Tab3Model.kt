/*
 * Row data for a practice type: its title, total questions and answered count.
 */
package com.tordarel.examination.xfour.entity

class Tab3Model(val title: String, val count: Int, val done: Int)
