/*
 * Declares an empty class with no members or behaviour.
 */
package de.tallania.anticheat.world;

public class FastbreakA {
}
