/*
 * Empty storage type; the plug-ins shown return null from getStorage.
 */
package cz.bralera.common.storagelib;

public class AuxStorage {
}
