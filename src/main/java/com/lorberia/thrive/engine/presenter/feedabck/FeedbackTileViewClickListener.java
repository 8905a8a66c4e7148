/*
 * Holds seven values taken when the listener is built and, on each click, hands them unchanged,
 * together with the view Android reports as clicked, to a static handler on FeedbackTileView. The
 * handler therefore sees the event manager, template, detail and views as they were when the
 * listener was created, not whatever the tile holds at click time.
 */
package com.lorberia.thrive.engine.presenter.feedabck;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorberia.thrive.engine.IEventManager;
import com.lorberia.thrive.engine.domain.model.FeedbackDetail;
import com.lorberia.thrive.engine.domain.model.InteractionTemplate;

// Click listener that forwards its captured values to the tile view's click handler
public final class FeedbackTileViewClickListener implements View.OnClickListener {
   public final IEventManager eventManager;
   public final InteractionTemplate template;
   public final FeedbackDetail detail;
   public final ViewGroup group;
   public final View view;
   public final Context context;
   public final FeedbackTileView tileView;

   public FeedbackTileViewClickListener(IEventManager eventManager, InteractionTemplate template, FeedbackDetail detail, ViewGroup group, View view, Context context, FeedbackTileView tileView) {
      this.eventManager = eventManager;
      this.template = template;
      this.detail = detail;
      this.group = group;
      this.view = view;
      this.context = context;
      this.tileView = tileView;
   }

   @Override
   public final void onClick(View clickedView) {
      // Argument order must match the handler's parameter list: the captured view comes before the
      // context, and the clicked view goes last.
      FeedbackTileView._lambda$DINPcqGuHd7fWJguuyC_BuHNrP4(this.eventManager, this.template, this.detail, this.group, this.view, this.context, this.tileView, clickedView);
   }
}
