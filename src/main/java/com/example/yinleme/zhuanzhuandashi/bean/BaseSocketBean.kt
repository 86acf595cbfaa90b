/*
 * A server reply parsed by Gson: a numeric code and an optional message.
 */
package com.example.yinleme.zhuanzhuandashi.bean

class BaseSocketBean {
    var code = 0
    var msg: String? = null
}
