/*
 * Declares an empty adapter class with no members or behavior.
 */
package com.obvara.buisness.adapter;

public class MapLocationAdapter  {
}
