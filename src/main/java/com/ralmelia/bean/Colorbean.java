/*
 * Empty class: no fields or methods, so an instance carries no data.
 */
package com.ralmelia.bean;

public class Colorbean {
}
