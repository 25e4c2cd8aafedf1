/*
 * Holds nothing: the class declares no fields, constructors or methods.
 */
package renronix.adgs.action;

public class SubCharging {
}
