/*
 * Turns a layout resource id plus an inflated root view into the matching binding object, and maps
 * a root tag string back to its layout id. getDataBinder checks the root's tag against the one tag
 * each layout carries before it builds that layout's BindingImpl. getLayoutId is the reverse
 * lookup over the same fourteen tag strings, and convertBrIdToString names the two variable ids in
 * BR. The tags and layout ids in both switches must stay paired: a layout added to only one of
 * them is either refused on bind or unknown by tag.
 */
package net.jalrezo.users;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.jalrezo.users.databinding.*;

/**
 * Builds the binding of each bound layout from its root view, which carries the layout's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Returns null for a layout id that has no case, which tells the caller that no layout here
     * matches. A known id with a wrong tag is treated as an error instead.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        final Object tag = view.getTag();
        // An untagged root was not inflated from a bound layout, so no binding can be picked. This
        // check runs before the layout id is looked at, so even an unknown id fails here when the
        // tag is null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag, made of the layout name with a 'layout/' prefix and
        // an '_0' suffix. For example, id R.layout.list_ticket with tag 'layout/list_ticket_0'
        // yields a ListTicketBindingImpl, while the same id with tag 'layout/profile_0' throws.
        switch (layoutId) {
            case R.layout.activity_access:
                if ("layout/activity_access_0".equals(tag)) {
                    return new ActivityAccessBindingImpl(component, view);
                }
                // A tag from a different layout, or any tag that is not a String, fails equals and
                // lands here. The message carries the received tag, showing which layout was
                // really inflated.
                throw new IllegalArgumentException("The tag for activity_access is invalid. Received: " + tag);
            case R.layout.activity_login:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case R.layout.activity_forget:
                if ("layout/activity_forget_0".equals(tag)) {
                    return new ActivityForgetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
            case R.layout.activity_register:
                if ("layout/activity_register_0".equals(tag)) {
                    return new ActivityRegisterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case R.layout.sheet_terms:
                if ("layout/sheet_terms_0".equals(tag)) {
                    return new SheetTermsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sheet_terms is invalid. Received: " + tag);
            case R.layout.activity_main:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case R.layout.activity_profile:
                if ("layout/activity_profile_0".equals(tag)) {
                    return new ActivityProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
            case R.layout.activity_password:
                if ("layout/activity_password_0".equals(tag)) {
                    return new ActivityPasswordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
            case R.layout.activity_notification_detail:
                if ("layout/activity_notification_detail_0".equals(tag)) {
                    return new ActivityNotificationDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
            case R.layout.activity_web:
                if ("layout/activity_web_0".equals(tag)) {
                    return new ActivityWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            case R.layout.list_ticket:
                if ("layout/list_ticket_0".equals(tag)) {
                    return new ListTicketBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_ticket is invalid. Received: " + tag);
            case R.layout.main_empty:
                if ("layout/main_empty_0".equals(tag)) {
                    return new MainEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_empty is invalid. Received: " + tag);
            case R.layout.main_support:
                if ("layout/main_support_0".equals(tag)) {
                    return new MainSupportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_support is invalid. Received: " + tag);
            case R.layout.profile:
                if ("layout/profile_0".equals(tag)) {
                    return new ProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile is invalid. Received: " + tag);
        }
        // Reached only with a non-null tag and a layout id that has no case, zero included.
        return null;
    }

    /**
     * Null for every layout id, so a caller binding a set of sibling roots never gets a binding
     * from this mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout has a merge root.
        return null;
    }

    /**
     * Maps a root tag back to its layout id. Null and unrecognised tags both yield zero, which
     * Android never uses as a resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check must come before the switch, because switching on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_access_0":
                return R.layout.activity_access;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_forget_0":
                return R.layout.activity_forget;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/sheet_terms_0":
                return R.layout.sheet_terms;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_profile_0":
                return R.layout.activity_profile;
            case "layout/activity_password_0":
                return R.layout.activity_password;
            case "layout/activity_notification_detail_0":
                return R.layout.activity_notification_detail;
            case "layout/activity_web_0":
                return R.layout.activity_web;
            case "layout/list_ticket_0":
                return R.layout.list_ticket;
            case "layout/main_empty_0":
                return R.layout.main_empty;
            case "layout/main_support_0":
                return R.layout.main_support;
            case "layout/profile_0":
                return R.layout.profile;
        }
        return 0;
    }

    /**
     * Translates a BR variable id to its name: 1 gives 'ticket', 0 gives '_all', and any other id
     * gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == BR.ticket ? "ticket" : localId == BR._all ? "_all" : null;
    }
}
