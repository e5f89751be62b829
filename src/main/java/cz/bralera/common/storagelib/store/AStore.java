/*
 * Empty abstract store type, wrapped in getConfiguration's Optional result.
 */
package cz.bralera.common.storagelib.store;

public abstract class AStore {
}
