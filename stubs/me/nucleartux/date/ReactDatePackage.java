// Stand-in with no modules.
package me.nucleartux.date;

public class ReactDatePackage extends com.facebook.react.shell.MainReactPackage {
}
