/*
 * Empty marker event; posting it makes OrderHallFragment reload its order list.
 */
package com.obvara.buisness.ui.order.hall;

public class OrderHallRefreshEvent {
}
