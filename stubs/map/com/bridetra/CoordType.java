/*
 * Stand-in for the com.bridetra map SDK, which no package registry serves (see Framework).
 */
package com.bridetra;

/** The kinds of coordinates: map degrees (longitude, latitude) or display pixels. */
public enum CoordType
{
	Degree,
	Display
}
