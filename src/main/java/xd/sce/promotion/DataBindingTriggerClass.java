/*
 * An empty public class with no fields, methods or constructors.
 */
package xd.sce.promotion;

public class DataBindingTriggerClass {
          }
