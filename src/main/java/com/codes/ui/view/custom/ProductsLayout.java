/*
 * Rebuilds a vertical column of buttons from a product list. setProducts drops the old buttons and
 * makes one per product in list order, so buttons matches products index for index. Each click
 * first records its index in selectedIndex and then calls the purchase listener, so that listener
 * already sees the new choice through getSelectedProduct.
 */
package com.codes.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.MutableLiveData;

import com.codes.entity.cues.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * An offering's products, one button each with its name, price and term. A tap selects the product
 * (selectedIndex tells which) and then goes to the purchase listener.
 */
public class ProductsLayout extends LinearLayout {
    public final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    public final List<Button> buttons = new ArrayList<>();
    private List<Product> products = new ArrayList<>();

    public ProductsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setProducts(List<Product> products, int backgroundColor, int textColor,
                            View.OnClickListener purchaseListener, View.OnFocusChangeListener focusListener) {
        this.products = products;
        removeAllViews();
        buttons.clear();
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            Button button = new AppCompatButton(getContext());
            button.setAllCaps(false);
            button.setText(join(product.getName(), product.getPrice(), product.getTerm()));
            button.setBackgroundColor(backgroundColor);
            button.setTextColor(textColor);
            button.setOnFocusChangeListener(focusListener);
            // The loop variable can't be captured by the lambda, so each button keeps its own copy
            // of its position.
            int index = i;
            button.setOnClickListener(v -> {
                selectedIndex.setValue(index);
                purchaseListener.onClick(v);
            });
            buttons.add(button);
            addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The selected product, or null when none is. */
    public Product getSelectedProduct() {
        Integer index = selectedIndex.getValue();
        // setProducts does not clear selectedIndex, so a leftover index is checked against the
        // current size: index 3 after a two-product list gives null.
        return index == null || index >= products.size() ? null : products.get(index);
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                // Null and empty parts are skipped, and the separator goes only between kept
                // parts: a null price gives "Name · Term".
                text.append(text.length() > 0 ? " · " : "").append(part);
            }
        }
        return text.toString();
    }
}
