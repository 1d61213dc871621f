/*
 * Puts WordsFragment's three language rows and its image into fields and routes each view's taps
 * to a fragment method. For each id, inject finds the required view and stores it, cast, in its
 * field. It then sets a listener whose doClick calls onClickTr, onClickAz, onClickTkm or
 * onClickImage with the tapped view.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WordsFragment$$ViewInjector<T extends WordsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_tr_word, "field 'llTrWord' and method 'onClickTr'");
    target.llTrWord = finder.castView(view, R.id.ll_tr_word, "field 'llTrWord'");
    // DebouncingOnClickListener ignores further taps until the re-enable it posts to the main
    // thread has run, so a fast double tap fires a single call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTr(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_az_word, "field 'llAzWord' and method 'onClickAz'");
    target.llAzWord = finder.castView(view, R.id.ll_az_word, "field 'llAzWord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAz(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tmn_word, "field 'llTmnWord' and method 'onClickTkm'");
    target.llTmnWord = finder.castView(view, R.id.ll_tmn_word, "field 'llTmnWord'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickTkm(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageView_words, "field 'imageViewWords' and method 'onClickImage'");
    target.imageViewWords = finder.castView(view, R.id.imageView_words, "field 'imageViewWords'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickImage(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The listeners set in inject remain on the views.
   */
  @Override public void reset(T target) {
    target.llTrWord = null;
    target.llAzWord = null;
    target.llTmnWord = null;
    target.imageViewWords = null;
  }
}
