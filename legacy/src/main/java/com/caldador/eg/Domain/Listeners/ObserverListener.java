package com.caldador.eg.Domain.Listeners;

/**
 * observer to send update when state change
 */
public interface ObserverListener
{
    /**
     * update data when observable change
     *
     * @param active ,connected state
     */
    void update(boolean active);

}
