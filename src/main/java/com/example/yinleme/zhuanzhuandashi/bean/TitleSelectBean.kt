/*
 * A title paired with a ticked flag that is false until set.
 */
package com.example.yinleme.zhuanzhuandashi.bean

class TitleSelectBean {
    var title = ""
    var isCheck = false
}
