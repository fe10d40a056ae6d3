/*
 * Stand-in for the com.bridetra map SDK, which no package registry serves (see Framework).
 */
package com.bridetra;

public enum RouteProfileType
{
	Car,
	Cycle,
	Walk,
	Hike
}
