/*
 * An empty open base that presenters extend to meet BaseActivity's bound.
 */
package com.example.yinleme.zhuanzhuandashi.base

open class BasePresent
