/*
 * An event that carries only a message string.
 */
package com.example.yinleme.zhuanzhuandashi.event

class MyEvent(val message: String)
