package com.weldazo.fleet.model;

/**
 * One entry of MyAccount's "hierarchyDetails" list. No field of an entry is read anywhere, so Gson
 * keeps none.
 */
public class HierarchyDetail {
}
