/*
 * Holds a single permission name string in a nested permission class.
 */
package org.bravilor.repararandroid;

public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.apps.client.permission.MAPS_RECEIVE";
	}
}
