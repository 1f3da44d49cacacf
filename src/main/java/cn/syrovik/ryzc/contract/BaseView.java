/*
 * The presenters here pass themselves to their view through setPresenter from their constructors.
 */
package cn.syrovik.ryzc.contract;

public interface BaseView <T> {

    /**
     * 在新创建presenter后,把presenter传递给view
     */
    void setPresenter(T presenter);
}
