/*
 * Declares an empty class with no fields, methods or implemented interfaces.
 */
package de.tallania.anticheat.movemend;

public class SpeedE {
}
