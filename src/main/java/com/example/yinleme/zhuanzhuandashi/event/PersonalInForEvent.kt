/*
 * An event with no fields; its type alone is the signal.
 */
package com.example.yinleme.zhuanzhuandashi.event

class PersonalInForEvent
