/*
 * Empty package-private class with no members or behavior.
 */
package com.x.mvp;

class Placeholder {
}
