// Stand-in for the Baidu map SDK (not served by any registry), written for this project: only the members the app calls.
package com.baidu.mapapi.map;

/** Something drawn on the map: a Marker or a Polyline. */
public abstract class Overlay {
}
