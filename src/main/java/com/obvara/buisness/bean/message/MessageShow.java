/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.obvara.buisness.bean.message;

public class MessageShow {
}
