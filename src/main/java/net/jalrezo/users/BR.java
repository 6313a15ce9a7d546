package net.jalrezo.users;

/**
 * Ids of the layouts' binding variables. list_ticket's ticket is 1.
 */
public class BR {
    public static final int _all = 0;

    public static final int ticket = 1;
}
