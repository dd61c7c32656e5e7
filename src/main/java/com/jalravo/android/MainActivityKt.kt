/*
 * Top-level state that MainActivity's click handler reads and overwrites on every press; index 0
 * is never read.
 */
@file:JvmName("MainActivityKt")

package com.jalravo.android

var flag: Int = 0
var t: Array<String? > = arrayOf("","","","","","","","","","","")
var h: Array<Int? > = Array(11) { 0 }
var m: Array<Int? > = Array(11) { 0 }
var b: Array<Int? > = Array(11) { 0 }
var ms: String = ""
