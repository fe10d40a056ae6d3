/*
 * Stand-in for the com.bridetra map SDK, which no package registry serves (see Framework).
 */
package com.bridetra;

/** How routes are made: only the type of travel is held. */
public class RouteProfile
{
	public RouteProfile(RouteProfileType a_type)
	{
		m_type = a_type;
	}

	final RouteProfileType m_type;
}
