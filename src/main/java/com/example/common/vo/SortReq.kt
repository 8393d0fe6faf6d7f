/*
 * Holds sort columns in a LinkedHashMap, so entries keep their insertion order.
 */
package com.example.common.vo

import java.util.LinkedHashMap

open class SortReq {

    var sortColumn: LinkedHashMap<String, String> = linkedMapOf()

}
